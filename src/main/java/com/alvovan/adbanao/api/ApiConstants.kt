package com.alvovan.adbanao.api

/**
 * Hosts of fonts and cloud images that the dashboard chooses at start (defaults until the remote
 * config has been fetched).
 */
object ApiConstants {
    var fontBaseUrl: String = ""
    var imageCloudUrl: String = ""
}
