/*
 * Loads the design-system color data for the generator from JSON resources on the classpath, and
 * lists the color names the theme marks with a "ColorName" annotation. Foundation and semantic
 * colors come from two fixed resource files, each read by its own Moshi adapter into its model
 * tree. A single Moshi instance is built once and shared by both loaders.
 */
package se.valsanix.ids.common.parser

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.buffer
import okio.source
import se.valsanix.ids.common.models.Foundation
import se.valsanix.ids.common.models.semantic.SemanticRoot

object ColorParser {
   
   private const val FOUNDATION_COLOR_FILE = "ids-foundation-colors.json"
   private const val SEMANTIC_COLOR_FILE = "semantic_colors_resolved.json"
   
   /**
    * KotlinJsonAdapterFactory lets Moshi fill Kotlin classes through reflection, so the models
    * need no generated adapters.
    */
   private val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
   
   /**
    * Finds the theme's colors (Color.kt) that carry an annotation with the simple name "ColorName"
    * (the match is by name only) and turns each name into dotted lowercase, e.g. "textPrimary" ->
    * "text.primary", "GreenLimeDark" -> "green.lime.dark".
    */
   fun parseColorNames(): List<String> {
      // Kotlin puts top-level properties of Color.kt into the class ColorKt, so their backing
      // fields are found with plain Java reflection.
      val colorClass = Class.forName("se.valsanix.ids.theme.ColorKt")
      val colorNameAnnotation = colorClass.declaredFields
         .filter { prop -> 
            prop.annotations.any { annotation ->
               annotation.annotationClass.simpleName == "ColorName"
            }
         }
      
      // Each capital after the first character starts a new part, so runs of capitals split letter
      // by letter ("ABC" gives "a.b.c") and digits stay attached ("green500" stays "green500").
      return colorNameAnnotation.map { property ->
         // Convert camelCase to lowercase with dots
         property.name.split("(?<!^)(?=[A-Z])".toRegex()).joinToString(".").lowercase()
      }
   }
   
   fun getFoundationColors(): Foundation {
      // The file is looked up from the root of the classpath, and a missing file fails at once
      // rather than returning null.
      val resourceStream = javaClass.classLoader.getResourceAsStream(FOUNDATION_COLOR_FILE)
         ?: throw IllegalArgumentException("Foundation colors file not found: $FOUNDATION_COLOR_FILE")
      
      // use closes the buffered source and the stream under it, even when parsing throws.
      return resourceStream.source().buffer().use { source ->
         val adapter = moshi.adapter(Foundation::class.java)
         // A document whose whole content is JSON null makes fromJson return null, and the !!
         // turns that into a NullPointerException.
         adapter.fromJson(source)!!
      }
   }
   
   fun getSemanticColors(): SemanticRoot {
      val resourceStream = javaClass.classLoader.getResourceAsStream(SEMANTIC_COLOR_FILE)
         ?: throw IllegalArgumentException("Semantic colors file not found: $SEMANTIC_COLOR_FILE")

      return resourceStream.source().buffer().use { source ->
         val adapter = moshi.adapter(SemanticRoot::class.java)
         adapter.fromJson(source)!!
      }
   }
}
