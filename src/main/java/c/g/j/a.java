package c.g.j;

/**
 * Accepts one value (androidx's Consumer under its shrunk name).
 */
public interface a<T> {
    void a(T t);
}
