package network;

public abstract class Interceptors {
    /**
     * One shared instance serves every client; the interceptor holds no fields.
     */
    public static final UserAgentInterceptor USER_AGENT_INTERCEPTOR = new UserAgentInterceptor();
}
