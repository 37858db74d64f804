package c.a.a;
// SCAFFOLD
public interface a_2 {
    void a(String item, int position);
}
