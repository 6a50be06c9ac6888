package se.valsanix.handla.camera
