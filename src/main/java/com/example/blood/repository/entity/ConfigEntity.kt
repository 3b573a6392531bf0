/*
 * Response wrapper pairing the config payload with return message and status.
 */
package com.example.blood.repository.entity

data class ConfigEntity(
    val data: ConfigData,
    val returnMessage: String,
    val returnStatus: Int
)
