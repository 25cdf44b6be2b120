/* One question: the screen names it (getNextQuestionId); a question of a list (type 3) shows its
 * analysis at once, any other is answered first and the answer recorded. */
var item = {};
var started = 0;

function show(text) {
    item = parseJson(text, {});
    byId('similar').style.display = 'none';
    loadQuestion(item.qid, function (q) {
        byId('progress').textContent = item.total ? item.current + '/' + item.total : (config.description || config.title || '');
        started = Date.now();
        showQuestion(q, item.type == 3 ? null : function (choice, correct) {
            saveAnswer(q, choice, correct, Date.now() - started, item.eid);
            if (android.showNextBtn) {
                android.showNextBtn(correct);
            }
            if (android.finishQuestion) {
                android.finishQuestion(item.qid);
            }
            byId('similar').style.display = android.showSimilarQuestions ? '' : 'none';
        });
    });
}

uiCtrl.switchContent = show;
var actionListener = {
    nextClick: function () {
        show(android.getNextQuestionId());
    }
};
config = parseJson(android.getPageConfig ? android.getPageConfig() : '{}', {});
config.loadItem = function () {
    show(JSON.stringify(item));
};
byId('similar').onclick = function () {
    android.showSimilarQuestions(item.qid);
};
show(android.getNextQuestionId());
