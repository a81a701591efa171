duration: 300
continuous: false
image: particle.png
