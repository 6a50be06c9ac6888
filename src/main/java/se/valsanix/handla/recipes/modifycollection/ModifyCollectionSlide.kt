package se.valsanix.handla.recipes.modifycollection

/**
 * Horizontal offsets (px) for the sheet's step change: the new step comes in from the right and
 * the old one leaves to the left.
 */
const val ModifyCollectionSlideIn = 1080

const val ModifyCollectionSlideOut = -1080
