/*
 * Builds AlarmScheduleService objects, which take no dependencies, so create() hands back one
 * shared factory held in a holder class that is initialized on first access, while get() still
 * constructs a new service on every call.
 */
package com.selvavan.kopfrechner2.service;

import dagger.internal.Factory;

public final class AlarmScheduleService_Factory implements Factory<AlarmScheduleService> {
  @Override
  public AlarmScheduleService get() {
    return newInstance();
  }

  public static AlarmScheduleService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlarmScheduleService newInstance() {
    return new AlarmScheduleService();
  }

  public static final class InstanceHolder {
    private static final AlarmScheduleService_Factory INSTANCE = new AlarmScheduleService_Factory();

    private InstanceHolder() {}
  }
}
