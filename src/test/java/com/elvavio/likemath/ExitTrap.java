package com.elvavio.likemath;

import java.security.Permission;

import static org.junit.Assert.fail;

/** Runs an action that should end the process and gives the status it passed to System.exit. */
public final class ExitTrap extends SecurityException {
	final int status;

	ExitTrap(int status) {
		this.status = status;
	}

	/**
	 * Turns System.exit into an ExitTrap carrying its status while every other permission check
	 * passes; the previous manager is always restored.
	 */
	public static int statusOf(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrap(status);
			}
		});
		try {
			action.run();
		} catch (ExitTrap e) {
			return e.status;
		} catch (IllegalStateException e) {
			// an exit on the GL thread comes back as the cause of its failed frame
			if (e.getCause() instanceof ExitTrap) {
				return ((ExitTrap) e.getCause()).status;
			}
			throw e;
		} finally {
			System.setSecurityManager(previous);
		}
		// Reached only when the action returned without exiting.
		fail("no exit");
		return -1;
	}
}
