/*
 * A type with no members that ClientRegistry takes as its options argument.
 */
package translate.client;

public final class TranslatorOptionsHolder {}
