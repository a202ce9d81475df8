/*
 * Shows an InfoObject either as a window or as console text, choosing by the owner passed in.
 * showWindow first looks up the Swing frame and dialog classes by name, and prints to the console
 * if they are missing. Otherwise it dispatches on the owner. A Swing frame, a Swing dialog or no
 * owner gets a Swing info dialog built by reflection. An SWT shell gets an SWT info shell through
 * a static invoke method. The shared CONSOLE_OUTPUT marker prints text. Loading these classes by
 * name turns a missing class into a caught error rather than a failure in the caller.
 */
package jindent.util.info;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InfoFactory {

   /**
    * Compared by identity in showWindow; passing this instance as owner selects the console
    * printout.
    */
   public static final ConsoleOuputObject CONSOLE_OUTPUT = new ConsoleOuputObject();

   /**
    * Errors are not thrown to the caller: a missing Swing class falls back to the console, and a
    * failure while building a window is reported on standard error. An owner of any other type,
    * such as a plain Object, produces no output at all.
    */
   public static void showWindow(Object owner, InfoObject io) {

      Class cl, clDialog;

      try {
         cl = Class.forName("javax.swing.JFrame");
         clDialog = Class.forName("javax.swing.JDialog");
      }
      catch (ClassNotFoundException cne) {
         // This runs before any owner check, so even an SWT shell or a null owner gets console
         // text when the Swing classes cannot be loaded.
         printToConsole(io.getConsoleText(), io.isConsoleWait());
         return;
      }

      Class clImpl;

      if (owner != null) {
         // The frame check comes before the dialog and console checks; the constructor looked up
         // below must take the class matched here as its first parameter.
         if (cl.isInstance(owner)) {
            try {
               //Construct a SwingInfoDialog object by reflection

               clImpl =
                  Class.forName("jindent.util.swing.dialog.SwingInfoDialog");

               // Finds the six-argument constructor and passes owner, title, image name, topic
               // prefix, topic and HTML text, in that order.
               Constructor c =
                  clImpl.getConstructor(
                     new Class[] {
                        cl,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class });

               Object o =
                  c.newInstance(
                     new Object[] {
                        owner,
                        io.getWindowTitle(),
                        io.getImageName(),
                        io.getTopicPrefix(),
                        io.getTopic(),
                        io.getHtmlText()});
            }
            catch (Throwable t) {
               //Make a printout to the console

               Throwable cause = t;
               // Catching Throwable covers a missing class, a missing constructor and errors
               // thrown inside the constructor, which arrive wrapped; each ends here as a stack
               // trace and a note on standard error.
               t.printStackTrace();
               System.err.println();
               System.err.println(
                  "Error while creating trial splash screen.");
               System.err.println(
                  "You need to run an X11 server to see the trial splash screen.");
            }
         }
         else if (clDialog.isInstance(owner)) {
            try {
               //Construct a SwingInfoDialog object by reflection

               clImpl =
                  Class.forName("jindent.util.swing.dialog.SwingInfoDialog");

               Constructor c =
                  clImpl.getConstructor(
                     new Class[] {
                        clDialog,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class });

               Object o =
                  c.newInstance(
                     new Object[] {
                        owner,
                        io.getWindowTitle(),
                        io.getImageName(),
                        io.getTopicPrefix(),
                        io.getTopic(),
                        io.getHtmlText()});
            }
            catch (Throwable t) {
               //Make a printout to the console

               Throwable cause = t;
               t.printStackTrace();
               System.err.println();
               System.err.println(
                  "Error while creating trial splash screen.");
               System.err.println(
                  "You need to run an X11 server to see the trial splash screen.");
            }
         }
         else if (owner == CONSOLE_OUTPUT) {
            printToConsole(io.getConsoleText(), io.isConsoleWait());
            return;
         }
         else if (
            owner.getClass().getName().equals("org.eclipse.swt.widgets.Shell")) {
            // The owner is matched by class name, so the SWT classes are only looked up when the
            // owner really is a shell.
            try {
               //Construct a SWT InfoDialog object by reflection

               clImpl = owner.getClass();

               Class cl1 = Class.forName("org.eclipse.swt.widgets.Shell");

               clImpl = Class.forName("jindent.util.swt.shell.SWTInfoShell");

               // Looks up a static invoke method that takes the shell plus five strings; the null
               // target in the call below is accepted only because the method is static.
               Method m =
                  clImpl.getMethod(
                     "invoke",
                     new Class[] {
                        cl1,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class });

               m.invoke(
                  null,
                  new Object[] {
                     owner,
                     io.getWindowTitle(),
                     io.getImageName(),
                     io.getTopicPrefix(),
                     io.getTopic(),
                     io.getConsoleText()});
            }
            catch (Throwable t) {
               //Make a printout to the console

               Throwable cause = t;
               t.printStackTrace();
               System.err.println();
               System.err.println(
                  "Error while creating trial splash screen.");
               System.err.println(
                  "You need to install SWT or run an X11 server to see the trial splash screen.");
            }
         }

      }
      else {
         // With no owner, the frame-typed constructor is still used and receives null as its
         // owner.
         try {
            //Construct a SwingInfoDialog object by reflection

            clImpl =
               Class.forName("jindent.util.swing.dialog.SwingInfoDialog");

            Constructor c =
               clImpl.getConstructor(
                  new Class[] {
                     cl,
                     String.class,
                     String.class,
                     String.class,
                     String.class,
                     String.class });

            Object o =
               c.newInstance(
                  new Object[] {
                     owner,
                     io.getWindowTitle(),
                     io.getImageName(),
                     io.getTopicPrefix(),
                     io.getTopic(),
                     io.getHtmlText()});
         }
         catch (Throwable t) {
            //Make a printout to the console

            Throwable cause = t;
            t.printStackTrace();
            System.err.println();
            System.err.println(
               "Error while creating trial splash screen.");
            System.err.println(
               "You need to run an X11 server to see the trial splash screen.");
         }
      }

   }

   /**
    * Prints the message. When wait is true it then pauses for about three seconds, printing one
    * dot each second.
    */
   private static void printToConsole(String msg, boolean wait) {
      System.out.println(msg);

      if (wait) {
         System.out.println();
         System.out.print("> You have to wait 3 seconds to continue");

         int i = 0;

         //Wait 3 seconds to continue

         try {
            // An interrupt ends the wait early; the exception is swallowed and the remaining dots
            // are skipped.
            while (i < 3) {
               System.out.print(".");

               Thread.sleep(1000);
               i++;
            }
         }
         catch (InterruptedException ie) {
         }

         // The first line break ends the dot line and the second leaves a blank line after it.
         System.out.println();
         System.out.println();
      }
   }
}
