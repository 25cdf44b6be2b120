/*
 * Names the three phases of a pull-to-refresh gesture passed to PullRefreshHeader.setRefreshState.
 */
package unnamed;

public enum PullRefreshState {

	PULL_TO_REFRESH,
	RELEASE_TO_REFRESH,
	REFRESHING

}
