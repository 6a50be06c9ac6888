/*
 * Backend environments, each tied to its own API base URL.
 */
package se.valsanix.handla

enum class Environment(val baseUrl: String) {
    PROD("https://api.grocery.example/api/"),
    VNEXT("https://api-vnext.grocery.example/api/"),
    VER("https://api-ver.grocery.example/api/")
}
