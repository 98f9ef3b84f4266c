package com.galnefen.lordania.remotecall;

/**
 * Holds no fields or methods.
 */
public class TdMerchantIn {
}
