package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator;
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator;

import dagger.internal.Factory;

import h3.a_2;

public final class CalculationService_Factory implements Factory<CalculationService> {
  private final a_2<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider;

  private final a_2<DivisionCalculationGenerator> divisionCalculationGeneratorProvider;

  /**
   * Only stores the two generator providers. Nothing is resolved until get(), so building the
   * factory never builds a generator.
   */
  public CalculationService_Factory(
      a_2<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider,
      a_2<DivisionCalculationGenerator> divisionCalculationGeneratorProvider) {
    this.multiplicationCalculationGeneratorProvider = multiplicationCalculationGeneratorProvider;
    this.divisionCalculationGeneratorProvider = divisionCalculationGeneratorProvider;
  }

  @Override
  public CalculationService get() {
    // Java evaluates arguments left to right, so the multiplication generator is resolved before
    // the division one. Reordering changes which provider runs first.
    return newInstance(multiplicationCalculationGeneratorProvider.get(), divisionCalculationGeneratorProvider.get());
  }

  public static CalculationService_Factory create(
      a_2<MultiplicationCalculationGenerator> multiplicationCalculationGeneratorProvider,
      a_2<DivisionCalculationGenerator> divisionCalculationGeneratorProvider) {
    return new CalculationService_Factory(multiplicationCalculationGeneratorProvider, divisionCalculationGeneratorProvider);
  }

  public static CalculationService newInstance(
      MultiplicationCalculationGenerator multiplicationCalculationGenerator,
      DivisionCalculationGenerator divisionCalculationGenerator) {
    return new CalculationService(multiplicationCalculationGenerator, divisionCalculationGenerator);
  }
}
