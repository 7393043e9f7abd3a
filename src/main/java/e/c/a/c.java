package e.c.a;

public interface c {
    void cancel();

    void sure();
}
