duration: 400
continuous: false
image: particle.png
