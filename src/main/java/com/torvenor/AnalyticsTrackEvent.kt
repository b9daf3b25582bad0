/*
 * Pairs four analytics event kinds with the readable name each carries as eventName.
 */
package com.torvenor

enum class AnalyticsTrackEvent(
    val eventName: String
) {
    EMPLOYEE ( "Employee Certificate" ),
    DIRECTORYLICENSE ( "Directory License" ),
    DIRECTORYINSURANCE ( "Directory Insurance" ),
    FORM ( "Form" )
}
