// Stands in for com.adjust.sdk.AdjustAdRevenue (Adjust SDK): an ad revenue record, logged by
// Adjust.trackAdRevenue.
package com.adjust.sdk

/**
 * Setters only store values, to be printed by describe as one log line. Any field never set prints
 * as null, and nothing is sent anywhere.
 */
class AdjustAdRevenue(private val source: String) {
    private var revenue: Double? = null
    private var currency: String? = null
    private var network: String? = null
    private var unit: String? = null
    private var placement: String? = null

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenueNetwork(network: String) {
        this.network = network
    }

    fun setAdRevenueUnit(unit: String) {
        this.unit = unit
    }

    fun setAdRevenuePlacement(placement: String) {
        this.placement = placement
    }

    internal fun describe(): String =
        "source=$source revenue=$revenue $currency network=$network unit=$unit placement=$placement"
}
