/*
 * Holds a survey submission with a rating, text, properties, and flags for uploading the file log
 * or ignoring the survey.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class PostSurveyBodyApi(
  val rating: Int,
  val text: String,
  val uploadFileLog: Boolean,
  val properties: List<SurveyProperty>,
  val ignoreThisSurvey: Boolean,
)
