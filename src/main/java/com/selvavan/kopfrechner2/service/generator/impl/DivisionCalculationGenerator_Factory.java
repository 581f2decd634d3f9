/*
 * Supplies DivisionCalculationGenerator objects to Dagger: get and newInstance each build a new
 * generator through its no-argument constructor, while create returns one shared factory.
 */
package com.selvavan.kopfrechner2.service.generator.impl;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DivisionCalculationGenerator_Factory implements Factory<DivisionCalculationGenerator> {
  @Override
  public DivisionCalculationGenerator get() {
    return newInstance();
  }

  public static DivisionCalculationGenerator_Factory create() {
    // The holder class is loaded only when create is first called, so the shared factory is built
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static DivisionCalculationGenerator newInstance() {
    return new DivisionCalculationGenerator();
  }

  public static final class InstanceHolder {
    private static final DivisionCalculationGenerator_Factory INSTANCE = new DivisionCalculationGenerator_Factory();

    private InstanceHolder() {}
  }
}
