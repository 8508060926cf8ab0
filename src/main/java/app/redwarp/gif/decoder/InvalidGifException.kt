/*
 * Exception type that carries only a message and adds no fields or behavior.
 */
package app.redwarp.gif.decoder

class InvalidGifException(message: String) : Exception(message) {
}
