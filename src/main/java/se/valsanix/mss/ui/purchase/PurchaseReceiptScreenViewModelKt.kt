/*
 * Supplies a fixed sample receipt for places where real receipt data is not loaded. Without the
 * JvmName annotation, this file's Java class would be named PurchaseReceiptScreenViewModelKtKt;
 * the annotation names it PurchaseReceiptScreenViewModelKt, and Java callers reach getReceiptsMock
 * through that class.
 */
@file:JvmName("PurchaseReceiptScreenViewModelKt")

package se.valsanix.mss.ui.purchase

/**
 * A one-element list: the whole receipt is a single string whose lines are joined by newline
 * characters, with no newline after the last line. Its figures add up: item totals 39,90 + 19,95 +
 * 28,50 minus discounts 1,90 + 2,90 + 5,70 give 77,85, and 0,15 rounding gives the 78,00 total.
 * 500,00 received then leaves 422,00 back.
 */
private val receiptsMock = listOf(
    "                                          \n" +
        "                                          \n" +
        "     Hemma butiken                        \n" +
        "Staden                                    \n" +
        "Öppet 7-22                                \n" +
        "Telefon 0123-12345                        \n" +
        "Säljare: 1            Kassa: 01    Nr: 430\n" +
        "Datum: 2021-10-29               Tid: 07:20\n" +
        "Ref. 4499993001000010851029215            \n" +
        "------------------------------------------\n" +
        "*Godis polly blå      2st*19,95      39,90\n" +
        "  Rabatt: Polly2f38                  -1,90\n" +
        "*Godis polly blå                     19,95\n" +
        "  Rabatt: Polly godis                -2,90\n" +
        "*Kinder Ägg 1-p        3st*9,50      28,50\n" +
        "  Rabatt: POSK25 20% kinderä         -5,70\n" +
        "------------------------------------------\n" +
        "Öresavrundning                        0,15\n" +
        "Total                             78,00 Kr\n" +
        "                                          \n" +
        "Moms%        Moms       Netto       Brutto\n" +
        "12,00        8,34       69,51        77,85\n" +
        "                                          \n" +
        "Er rabatt som stammis:                8,60\n" +
        "Erhållen rabatt:                     10,50\n" +
        "                                          \n" +
        "Mottaget  Kontant                   500,00\n" +
        "Åter      Kontant                   422,00\n" +
        "                                          \n" +
        "Kundens ID:         1752500025702967      \n" +
        "Bonusgrundande belopp:77,85               \n" +
        "                                          \n" +
        "                                          \n" +
        "Spara kvittot                             \n" +
        "------------------------------------------\n" +
        "                                          \n" +
        "                                          \n" +
        "                                          \n" +
        "Information om alla dina erbjudanden      \n" +
        "finns i Hemma-appen och på hemma.example  \n" +
        "                                          "
)

/**
 * Returns the same list instance on every call, in the List<String> shape that updateReceipt
 * takes.
 */
fun getReceiptsMock(): List<String> = receiptsMock
