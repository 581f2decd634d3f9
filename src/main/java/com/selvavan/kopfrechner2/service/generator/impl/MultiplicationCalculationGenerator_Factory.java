/*
 * Supplies MultiplicationCalculationGenerator objects to Dagger. Each get call makes a new
 * generator, and because the factory keeps no state, the single factory returned by create can
 * serve all callers.
 */
package com.selvavan.kopfrechner2.service.generator.impl;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiplicationCalculationGenerator_Factory implements Factory<MultiplicationCalculationGenerator> {
  @Override
  public MultiplicationCalculationGenerator get() {
    return newInstance();
  }

  public static MultiplicationCalculationGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiplicationCalculationGenerator newInstance() {
    return new MultiplicationCalculationGenerator();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization runs once, on the first access through create, so this field holds the
     * only factory instance.
     */
    private static final MultiplicationCalculationGenerator_Factory INSTANCE = new MultiplicationCalculationGenerator_Factory();

    private InstanceHolder() {}
  }
}
