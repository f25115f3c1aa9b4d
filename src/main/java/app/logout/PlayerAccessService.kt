package app.logout

/** The access back end that the access API hands its calls to ([PlayerAccessManager]). */
interface PlayerAccessService
