/*
 * Builds WorkoutListViewmodel instances from a single WorkoutManager. get() reads the provider
 * once per call and passes the value to newInstance, which calls the constructor, while create()
 * wires the provider in.
 */
package at.solmebex.bigtimer.ui.root.workoutlist;

import at.solmebex.bigtimer.data.repository.WorkoutManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutListViewmodel_Factory implements Factory<WorkoutListViewmodel> {
  private final Provider<WorkoutManager> workoutManagerProvider;

  public WorkoutListViewmodel_Factory(Provider<WorkoutManager> workoutManagerProvider) {
    this.workoutManagerProvider = workoutManagerProvider;
  }

  @Override
  public WorkoutListViewmodel get() {
    return newInstance(workoutManagerProvider.get());
  }

  public static WorkoutListViewmodel_Factory create(
      Provider<WorkoutManager> workoutManagerProvider) {
    return new WorkoutListViewmodel_Factory(workoutManagerProvider);
  }

  /**
   * Direct construction path for callers that already have a WorkoutManager, with no Provider
   * involved.
   */
  public static WorkoutListViewmodel newInstance(WorkoutManager workoutManager) {
    return new WorkoutListViewmodel(workoutManager);
  }
}
