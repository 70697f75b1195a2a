package com.valdera.zero;

/**
 * This class is only for triggering Android Studio's data binding to generate the data binding classes
 */
public class DataBindingTriggerClass {
}
