// Local stand-in servers (not app code): starts the three stand-ins in this JVM, each on a free port
// of 127.0.0.1, over one shared copy of the data file: the gateway (GatewayServer), the anonymous-token
// host (AnonTokenServer) and the sign-in server (SignInServer). main() starts them and prints the base
// URLs and the app settings that point at them.
package stubs.appserver

import java.io.File

class AppServer(dataFile: File = AppData.locateDataFile()) {
    val data = AppData(dataFile)
    val gateway = GatewayServer(data)
    val anonToken = AnonTokenServer(data)
    val signIn = SignInServer(data)

    val gatewayUrl: String get() = gateway.baseUrl
    val anonTokenUrl: String get() = anonToken.baseUrl
    val signInUrl: String get() = signIn.baseUrl

    fun start(): AppServer {
        gateway.start(Integer.getInteger("appserver.gatewayPort", 0))
        anonToken.start(Integer.getInteger("appserver.anonPort", 0))
        signIn.start(Integer.getInteger("appserver.signInPort", 0))
        return this
    }

    fun stop() {
        gateway.stop()
        anonToken.stop()
        signIn.stop()
    }
}

fun main() {
    val server = AppServer().start()
    println("gateway   ${server.gatewayUrl}")
    println("anonToken ${server.anonTokenUrl}")
    println("signIn    ${server.signInUrl}")
    println("app settings: SharedPreferences \"appPreferences\" string \"ica_handla_api_prod\" = ${server.gatewayUrl} (environment PROD: DataStore app_configuration_data_store int KEY_ENVIRONMENT_CONFIG = 0)")
    println("sign-in: \"appPreferences\" string \"ica_curity_url\" = ${server.signInUrl} (DCR client handla-dcr/handla-dcr-secret); anonymous token: \"ica_anon_token_url\" = ${server.anonTokenUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
