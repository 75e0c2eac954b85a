// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning-common): a code the stand-in
// decoder (barcode/BarcodeScanning.kt, ZXing) found, with its text.
package com.google.mlkit.vision.barcode.common

/**
 * Only rawValue here; ML Kit's Barcode also carries format and bounds.
 */
class Barcode(val rawValue: String?)
