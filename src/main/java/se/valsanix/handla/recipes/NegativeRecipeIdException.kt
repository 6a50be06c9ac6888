/*
 * Unchecked exception that only carries a message, passed straight to RuntimeException.
 */
package se.valsanix.handla.recipes

class NegativeRecipeIdException(message: String) : RuntimeException(message)
