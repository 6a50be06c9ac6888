package se.valsanix.handla

/******
Marker interface for error types
 ******/

interface Error
