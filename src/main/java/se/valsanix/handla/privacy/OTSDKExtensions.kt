/*
 * Reads the SDK's preference center data and turns each entry of its Groups array into a Purpose
 * carrying the SDK's consent status for that group. The continuation is resumed directly inside
 * the block, so nothing waits on a callback.
 */
package se.valsanix.handla.privacy

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun OTPublishersHeadlessSDK.getPurposes(): List<Purpose> =
    suspendCancellableCoroutine { continuation ->
        val preferenceCenterData = this.preferenceCenterData
        // Without data, the call fails with a bare RuntimeException, which
        // PrivacyManager.getPurposes catches and turns into null.
        if (preferenceCenterData != null) {
            val groups = preferenceCenterData.getJSONArray("Groups")

            val allPurposeList = mutableListOf<Purpose>()
            for (index in 0 until groups.length()) {
                val jsonObject = groups.getJSONObject(index)
                // A missing key makes getString throw, which ends the whole call rather than
                // skipping the group.
                val id = jsonObject.getString("CustomGroupId")
                val consentStatus = this.getConsentStatusForGroupId(id)

                allPurposeList.add(
                    Purpose(
                        id = id,
                        description = jsonObject.getString("GroupDescription"),
                        label = jsonObject.getString("GroupName"),
                        status = consentStatus
                    )
                )
            }

            continuation.resume(allPurposeList)
        } else {
            continuation.resumeWithException(RuntimeException())
        }
    }
