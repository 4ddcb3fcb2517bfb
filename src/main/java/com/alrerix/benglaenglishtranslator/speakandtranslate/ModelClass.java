/*
 * Declares an empty public class with no fields or methods.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

public class ModelClass {
}
