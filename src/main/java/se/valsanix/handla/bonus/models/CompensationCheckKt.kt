@file:JvmName("CompensationCheckKt")

package se.valsanix.handla.bonus.models

/**
 * Three fixed sample checks with amounts 100, 200 and 300. A new list is built on each read.
 */
val debugListOfChecks: List<CompensationCheck> get() {
    return listOf(
        CompensationCheck(100, "Kompensation", "Kompensation för tidigare utebliven rabatt. ", "Gäller vid", "1/3-23/3, 2023"),
        CompensationCheck(200, "Kompensation", "Kompensation för tidigare utebliven rabatt. ", "Gäller vid ett köptillfälle ", "1/3-23/3, 2024"),
        CompensationCheck(300, "Kompensation", "Kompensation för tidigare utebliven rabatt. ", "Gäller vid ett köptillfälle ", "1/3-23/4, 2024"))
}
