/*
 * Supplies CalculationService objects to Dagger from two providers, one for the multiplication
 * generator and one for the division generator. get() resolves both, multiplication first, and
 * passes them to newInstance in the same order the CalculationService constructor takes them.
 * create() and the public constructor only store the providers, so no generator is built until
 * get() runs.
 */
package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator;
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculationService_Factory implements Factory<CalculationService> {
  /**
   * This provider is resolved again on every get(), so whether services share one generator
   * depends on what this provider returns.
   */
  private final Provider<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider;

  private final Provider<DivisionCalculationGenerator> divisionCalculationGeneratorProvider;

  public CalculationService_Factory(
      Provider<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider,
      Provider<DivisionCalculationGenerator> divisionCalculationGeneratorProvider) {
    this.multiplicationCalculationGeneratorProvider = multiplicationCalculationGeneratorProvider;
    this.divisionCalculationGeneratorProvider = divisionCalculationGeneratorProvider;
  }

  @Override
  public CalculationService get() {
    return newInstance(multiplicationCalculationGeneratorProvider.get(), divisionCalculationGeneratorProvider.get());
  }

  public static CalculationService_Factory create(
      Provider<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider,
      Provider<DivisionCalculationGenerator> divisionCalculationGeneratorProvider) {
    return new CalculationService_Factory(multiplicationCalculationGeneratorProvider, divisionCalculationGeneratorProvider);
  }

  /**
   * Takes generators that are already built, so code holding them can construct the service
   * without any providers.
   */
  public static CalculationService newInstance(
      MultiplicationCalculationGenerator multiplicationCalculationGenerator,
      DivisionCalculationGenerator divisionCalculationGenerator) {
    return new CalculationService(multiplicationCalculationGenerator, divisionCalculationGenerator);
  }
}
