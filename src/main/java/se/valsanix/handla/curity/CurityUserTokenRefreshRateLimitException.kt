package se.valsanix.handla.curity

/**
 * Will be thrown if Curity refuses refreshing it's access token.
 */
class CurityUserTokenRefreshRateLimitException :
    RuntimeException("Hit Curity successful user token refresh rate limit")
