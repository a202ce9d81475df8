package jindent.util.swing;

import javax.swing.SwingUtilities;

/**
 * Runs {@link #construct()} in a background thread and then {@link #finished()} in the event
 * dispatch thread.
 */
public abstract class SwingWorker {

    private Object value;

    private Thread thread;

    /**
     * Create the worker; {@link #start()} starts it.
     */
    public SwingWorker() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread = null;
                        SwingWorker.this.notifyAll();
                    }
                }
                SwingUtilities.invokeLater(doFinished);
            }
        });
    }

    /**
     * The work done in the background thread.
     *
     * @return the value {@link #get()} returns
     */
    public abstract Object construct();

    /**
     * Called in the event dispatch thread after {@link #construct()} returned.
     */
    public void finished() {
    }

    /**
     * Start the background thread.
     */
    public synchronized void start() {
        if (thread != null) {
            thread.start();
        }
    }

    /**
     * Wait until {@link #construct()} returned.
     *
     * @return its value, or null if the waiting thread was interrupted
     */
    public synchronized Object get() {
        while (thread != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return value;
    }

    private synchronized void setValue(final Object value) {
        this.value = value;
    }
}
