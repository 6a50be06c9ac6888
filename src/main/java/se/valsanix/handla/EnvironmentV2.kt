/*
 * Lists the backend environments, each carrying its built-in API base URL.
 */
package se.valsanix.handla

enum class EnvironmentV2(val baseUrl: String) {
    PROD("https://apimgw-pub.shop.example/sverige/digx/mobile/"),
    VNEXT("https://apimgw-pub.shop.example/sverige/digx/vnext/mobile/"),
    VER("https://apimgw-pub-ver.shop.example/sverige/digx/mobile/");
}
