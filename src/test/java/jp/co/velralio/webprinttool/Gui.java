/*
 * Static helpers for Swing tests that run code on the event dispatch thread and search component
 * trees. onEdt runs a Callable there with invokeAndWait and hands back its value on the calling
 * thread, or rethrows its exception. all walks a container depth-first and collects every match,
 * and find takes the first of those.
 */
package jp.co.velralio.webprinttool;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/** Test helper: finds components under a container and runs code on the event thread. */
public final class Gui {

    private Gui() {
    }

    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        // A Runnable cannot throw checked exceptions, so the failure is stored here and rethrown
        // on the caller's thread once invokeAndWait returns.
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait blocks until the task has run, and it throws an Error if it is called from
        // the event dispatch thread itself.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            // A parent is tested before its children, so the list is in pre-order and find returns
            // the outermost, earliest match.
            if (type.isInstance(c) && test.test(type.cast(c))) {
                found.add(type.cast(c));
            }
            // A container that already matched is still searched, so nested matches are collected
            // as well.
            if (c instanceof Container) {
                found.addAll(all((Container) c, type, test));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = all(root, type, test);
        // Returns null when nothing matches, and callers that dereference the result then fail
        // with a NullPointerException.
        return found.isEmpty() ? null : found.get(0);
    }
}
