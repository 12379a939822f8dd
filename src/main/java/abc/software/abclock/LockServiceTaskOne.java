package abc.software.abclock;

/**
 * Class to lock the screen.
 */
class LockServiceTaskOne implements Runnable {
	/**
	 * Class variables.
	 */
	final LockService service;
	
	/**
	 * Constructor.
	 * @param service Calling class.
	 */
	LockServiceTaskOne(final LockService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Only calls lockScreen. This Runnable does not stop the service.
		service.lockScreen();
	}
}
