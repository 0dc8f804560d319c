package app.appcheck.auth;

public final class AuthUser {

    public static final AuthUser EMPTY = new AuthUser(null);

    public final String uid;

    public AuthUser(String uid) {

        this.uid = uid;

    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {

            return true;

        }
        if (o == null || AuthUser.class != o.getClass()) {

            return false;

        }
        String other_uid = ((AuthUser) o).uid;
        if (uid != null) {

            return uid.equals(other_uid);

        } else return other_uid == null;

    }

    @Override
    public final int hashCode() {

        return uid != null ? uid.hashCode() : 0;

    }

    @Override
    public final String toString() {

        return "User(uid:" + uid + ")";

    }

}
