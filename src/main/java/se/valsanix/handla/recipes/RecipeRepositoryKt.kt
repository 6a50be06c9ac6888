package se.valsanix.handla.recipes
