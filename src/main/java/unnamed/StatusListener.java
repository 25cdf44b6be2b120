package unnamed;

/**
 * Progress of a question load in QuestionRepository: 1 fetch started, 2 loaded (data is the qid),
 * 3 network failure, 4 server error (data is a message), 5 loading.
 */
public interface StatusListener {
    void onStatus(int status, String data);
}
