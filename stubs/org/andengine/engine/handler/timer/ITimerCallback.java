// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
