(function () {
  var root = document.documentElement;
  root.classList.remove('night-mode');
  var mode = '%night_mode%';
  if (mode) { root.classList.add(mode); }
})();
