duration: 1000
continuous: true
image: particle.png
