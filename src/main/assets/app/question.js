/*
 * Shared by index.html (practice) and test_light.html / test_night.html (one question with its
 * analysis). The app's bridges: nativeCommon (BaseJsInterface, every page) and android (the
 * screen). A question body is read from the app's cache; a missing one is fetched from the server
 * and saved back through saveQuestionDetail.
 */
var config = {};

function parseJson(text, fallback) {
    try {
        return JSON.parse(text) || fallback;
    } catch (e) {
        return fallback;
    }
}

function byId(id) {
    return document.getElementById(id);
}

function loadQuestion(qid, done) {
    var text = nativeCommon.getQuestionDetail(qid);
    if (text) {
        done(parseJson(text, {questions: [{}]}).questions[0]);
        return;
    }
    var xhr = new XMLHttpRequest();
    xhr.open('GET', nativeCommon.getHostAddress() + '/api/v1/tiku/questions?kemu=' + (config.kemu || '')
        + '&json_tids=' + encodeURIComponent(JSON.stringify([qid])));
    xhr.onload = function () {
        var data = parseJson(xhr.responseText, {});
        if (data.questions && data.questions.length) {
            var body = JSON.stringify({questions: [data.questions[0]]});
            (android.saveQuestionDetail ? android : nativeCommon).saveQuestionDetail(qid, body);
            done(data.questions[0]);
        } else {
            byId('question').textContent = '题目加载失败';
        }
    };
    xhr.onerror = function () {
        byId('question').textContent = '网络不给力，题目加载失败';
    };
    xhr.send();
}

/* Shows a question; onAnswer(choice, correct) is called once when the user answers (choice 1 for
 * A, 2 for B, ...), or the analysis is shown at once when onAnswer is null. */
function showQuestion(q, onAnswer) {
    byId('question').textContent = q.content || '';
    byId('analysis').textContent = '';
    var list = byId('choices');
    list.innerHTML = '';
    var done = !onAnswer;
    function answer(choice, correct) {
        if (done) {
            return;
        }
        done = true;
        showAnalysis(q, choice);
        onAnswer(choice, correct);
    }
    (q.choices || []).forEach(function (c) {
        var item = document.createElement('div');
        item.className = 'choice';
        item.textContent = c.option + '. ' + c.content;
        item.onclick = function () {
            answer(c.value + 1, c.value == q.answer);
        };
        list.appendChild(item);
    });
    if (!q.choices) {
        ['做对了', '做错了'].forEach(function (label, i) {
            var item = document.createElement('button');
            item.textContent = label;
            item.onclick = function () {
                answer(0, i == 0);
            };
            list.appendChild(item);
        });
    }
    if (!onAnswer) {
        showAnalysis(q, -1);
    }
}

function showAnalysis(q, choice) {
    var items = byId('choices').children;
    (q.choices || []).forEach(function (c, i) {
        if (c.value == q.answer) {
            items[i].className = 'choice right';
        } else if (c.value + 1 == choice) {
            items[i].className = 'choice wrong';
        }
    });
    byId('analysis').textContent = '解析：' + ((q.solutions || [])[0] || {content: ''}).content;
}

/* Records an answer in the history (and a wrong one in the wrong book). A choice is reported to
 * the server as it is saved; a self-rated one (type 3: 4 right, 2 wrong) is saved, then reported. */
function saveAnswer(q, choice, correct, ms, eid) {
    var kemu = q.kemu || config.kemu;
    if (q.choices) {
        nativeCommon.saveItemHistory(q.id, 1, choice, correct, ms, eid || 'undefined', kemu);
    } else {
        nativeCommon.saveItemHistory(q.id, 3, correct ? 4 : 2, correct, ms, eid || 'undefined', kemu);
        nativeCommon.reportItemResponse(q.id, kemu);
    }
}

var uiCtrl = {
    switchBackgroundColor: function (night) {
        document.body.className = night ? 'night' : '';
    },
    onBack: function () {
        android.goBack();
    }
};
