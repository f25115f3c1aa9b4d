package app.msl.userauth;

/** The user-authentication factory an MSL context holds for a scheme; a context hands them out sorted. */
public interface UserAuth extends Comparable<UserAuth> {
}
