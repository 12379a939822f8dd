package abc.software.abclock;

/**
 * Class to lock the screen.
 */
class LockServiceTaskTwo implements Runnable {
	/**
	 * Class variables.
	 */
	final LockService service;
	
	/**
	 * Constructor.
	 * @param service Calling class.
	 */
	LockServiceTaskTwo(final LockService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Only calls lockScreen. This Runnable does not stop the service.
		service.lockScreen();
	}
}
