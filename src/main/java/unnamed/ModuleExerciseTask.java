package unnamed;

import org.json.JSONArray;

/**
 * One module practice session of ExerciseActivity2: walks through the question ids that ItemProxy
 * keeps for the subject, module and flag. getContent is the current id; execute moves on to the
 * next one. The store refills itself from the server as it runs low.
 */
public class ModuleExerciseTask {
	/**
	 * The source ItemProxy uses for plain module practice (4 would add tongbu=1).
	 */
	private static final int SOURCE = 1;

	private final int kemu;
	private final String topic;
	private final int flag;
	private final String title;
	private int executeCount = 0;

	public ModuleExerciseTask(int kemu, String topic, int flag, String title) {
		this.kemu = kemu;
		this.topic = topic;
		this.flag = flag;
		this.title = title;
	}

	/**
	 * Moves past the current question and counts it as done.
	 */
	public void execute() {
		ItemProxy.advance(kemu, topic, flag, SOURCE);
		executeCount++;
	}

	/**
	 * The current question id, or null while the store is empty (a fetch is then posted).
	 */
	public String getContent() {
		return ItemProxy.fetchText(kemu, topic, flag, SOURCE);
	}

	/**
	 * Number of questions done in this session.
	 */
	public int getExecuteCount() {
		return executeCount;
	}

	/**
	 * The exercise id sent with the page config. Module practice has no exercise of its own (the
	 * native pager sends null for the same batches), so this is null and the key is left out.
	 */
	public String getModuleData() {
		return null;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * True when the current question is the last one stored and no more came from the server.
	 */
	public boolean isLast() {
		JSONArray rest = ItemProxy.fetchJson(kemu, topic, flag, SOURCE, 2);
		return rest != null && rest.length() < 2;
	}
}
