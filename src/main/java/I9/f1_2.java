package I9;

/**
 * What a load balancer reports to its channel: the picker of the transport each call goes to.
 */
public interface f1_2 {

    void a(Object picker);
}
