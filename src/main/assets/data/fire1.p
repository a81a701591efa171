duration: 500
continuous: false
image: particle.png
